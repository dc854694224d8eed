/*
 * An empty final class; it declares no fields or methods.
 */
package com.example.veyra;

public final class R$xml {}
