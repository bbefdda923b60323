/*
 * Immutable menu entry that holds three int values and a description, returned through the
 * accessors that BaseMenuEntry declares.
 */
package o;

import java.util.Objects;

final class MenuEntry extends BaseMenuEntry {
  MenuEntry(int icon, int title, int subtitle, String fragment) {
    this.first = icon;
    this.second = title;
    this.third = subtitle;
    // A null fragment throws NullPointerException here, so description() never returns null.
    Objects.requireNonNull(fragment, "Null description");
    this.description = fragment;
  }

  private final int first;

  private final int second;

  private final int third;

  private final String description;

  @Override
  public final int first() {
    return first;
  }

  @Override
  final int second() {
    return second;
  }

  @Override
  final int third() {
    return third;
  }
  @Override
  final String description() {
    return description;
  }

}
