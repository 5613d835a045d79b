/*
 * Fixed record of an id, color, name, logo and count, with the three strings marked non-null.
 */
package com.sellara.polly.dto;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Every field is an int or a String, both serializable, so an instance can be serialized whole
 * without extra handling.
 */
public final class Subject implements Serializable {
  private final int id;
  @NotNull
  private final String color;
  @NotNull
  private final String name;
  @NotNull
  private final String logo;
  private final int count;

  public final int getCount() {
    return this.count;
  }

  public final int getId() {
    return this.id;
  }

  @NotNull
  public final String getLogo() {
    return this.logo;
  }

  @NotNull
  public final String getName() {
    return this.name;
  }

  @NotNull
  public final String getColor() {
    return this.color;
  }

  public Subject(int id, @NotNull String color, @NotNull String name, @NotNull String logo, int count) {
    this.id = id;
    this.color = color;
    this.name = name;
    this.logo = logo;
    this.count = count;
  }
}
