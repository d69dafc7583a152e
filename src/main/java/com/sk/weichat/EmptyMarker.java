/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.sk.weichat;

public class EmptyMarker {}
