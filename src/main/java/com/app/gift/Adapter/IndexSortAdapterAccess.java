/*
 * Declares an empty package-private class that has no members or behaviour.
 */
package com.app.gift.Adapter;

class IndexSortAdapterAccess {
}
