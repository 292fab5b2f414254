/*
 * An actor's id, count, name and avatar. Jackson fills the public fields through the no-argument
 * constructor and skips unknown properties.
 */
package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class Actor {
    public int id;
    public int count;
    public String name;
    public String avatar;

    public Actor() {
    }

    public Actor(int id, int count, String name, String avatar) {
        this.id = id;
        this.count = count;
        this.name = name;
        this.avatar = avatar;
    }
}
