/*
 * Declares an empty bean with no fields or methods.
 */
package com.sk.weichat.bean;

public class Code {
}
