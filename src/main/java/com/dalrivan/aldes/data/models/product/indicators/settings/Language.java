/*
 * Lists the selectable languages with literal display names rather than resources, and getItems
 * returns those names in declaration order without needing a Context.
 */
package com.dalrivan.aldes.data.models.product.indicators.settings;

import java.util.ArrayList;
import java.util.List;

public enum Language {
    FRENCH("Français"), ENGLISH("Anglais");

    String name;

    Language(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static List<String> getItems() {
        List<String> items = new ArrayList<>();
        for (Language value : values()) items.add(value.getName());
        return items;
    }
}
