/*
 * Holds one search entry built in code through its setters. equals and hashCode compare type and
 * keyword null-safely, so the same keyword under goods and shop types makes two distinct entries,
 * and hashed collections can spot exact duplicates.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import java.io.Serializable;

/**
 * One search history entry: the keyword and the search type (1 goods, 2 shop), stored as JSON.
 */
public class SearchHistory implements Serializable {
    private int type;
    private String keyword;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHistory)) return false;
        SearchHistory other = (SearchHistory) o;
        return type == other.type
                && (keyword == null ? other.keyword == null : keyword.equals(other.keyword));
    }

    @Override
    public int hashCode() {
        // Matches equals: a null keyword adds 0, so type 1 with no keyword hashes to 31.
        return 31 * type + (keyword == null ? 0 : keyword.hashCode());
    }
}
