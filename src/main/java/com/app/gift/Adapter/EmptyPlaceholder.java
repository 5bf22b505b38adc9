/*
 * An empty package-private class that has no members.
 */
package com.app.gift.Adapter;

class EmptyPlaceholder {
}
