/*
 * Empty class with no fields or methods, so only its type can carry any meaning.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.entities;

public class CloseDNAUIEvent {
}
