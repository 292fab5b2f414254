package com.dralaNia.model;

/** The periods of the movie rankings, and the comic rankings by favourites and by reads. */
public enum RankingType {
    DAY(1), MONTH(2), YEAR(3), Favorite(4), Read(5);

    private final int value;

    RankingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RankingType fromValue(int value) {
        for (RankingType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return YEAR;
    }
}
