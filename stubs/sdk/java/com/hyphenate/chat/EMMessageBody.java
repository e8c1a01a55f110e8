/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: the common type of the
 * message bodies EMMessage.getBody returns.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
