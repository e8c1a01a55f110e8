/*
 * Pairs a type with a name; two entries are equal when both strings match.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import java.io.Serializable;

public class History implements Serializable{
    public String type;
    public String name;

    public History(String type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Any other argument goes to Object.equals, which compares identity.
        if (o instanceof History) {
            History obj = (History) o;
            return this.name.equals(obj.name) && this.type.equals(obj.type);
        }
        return super.equals(o);
    }
}
