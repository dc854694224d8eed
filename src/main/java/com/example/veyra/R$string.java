/*
 * Declares an empty final class; it holds no string constants.
 */
package com.example.veyra;

public final class R$string {}
