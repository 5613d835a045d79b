/*
 * Event carrying an int id and a show flag, both replaceable through setters after construction.
 */
package com.sellara.polly.dto.event;

public final class IconSwitchEvent {
  private int id;
  private boolean show;

  public final int getId() {
    return this.id;
  }

  public final boolean getShow() {
    return this.show;
  }

  public final void setId(int id) {
    this.id = id;
  }

  public final void setShow(boolean show) {
    this.show = show;
  }

  public IconSwitchEvent(int id, boolean show) {
    this.id = id;
    this.show = show;
  }
}
