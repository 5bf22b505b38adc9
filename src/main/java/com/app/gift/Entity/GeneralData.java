/*
 * Envelope whose data is a plain string; the strategy collect callbacks parse replies into it and
 * read only status and msg.
 */
package com.app.gift.Entity;

public class GeneralData extends Envelope<String> {
}
