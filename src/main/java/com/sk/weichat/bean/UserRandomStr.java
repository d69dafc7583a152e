/*
 * Declares an empty bean; it holds no fields or methods.
 */
package com.sk.weichat.bean;

public class UserRandomStr {
}
