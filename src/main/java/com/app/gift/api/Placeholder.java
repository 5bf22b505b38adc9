/*
 * Empty class with no fields or methods.
 */
package com.app.gift.api;

public class Placeholder {
}
