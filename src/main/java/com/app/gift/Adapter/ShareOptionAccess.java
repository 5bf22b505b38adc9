/*
 * Empty package-private class; it declares no fields, constructors or methods.
 */
package com.app.gift.Adapter;

class ShareOptionAccess {
}
