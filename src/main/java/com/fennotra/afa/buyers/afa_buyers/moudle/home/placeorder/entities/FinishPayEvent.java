/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.entities;

public class FinishPayEvent {
}
