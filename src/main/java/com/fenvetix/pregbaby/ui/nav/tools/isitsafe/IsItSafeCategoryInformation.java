/*
 * Holds the IsItSafe rows for one category or search and turns them into the list the adapter
 * shows. Rows are added one cursor row at a time. Every getter returns a new sorted copy, and the
 * category and search variants then add their extra rows: a leading ad, a header and a trailing
 * ad, or a trailing search footer. setItems strips that extra framing again when given a list that
 * starts with an ad.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IsItSafeCategoryInformation {
  private List<Item> items;

  public IsItSafeCategoryInformation() {
    this.items = new ArrayList<>();
  }

  private Item createAdItem() {
    Item i = new Item();
    i.type = Item.TYPE_AD;

    return i;
  }

  private Item createFooterItem(String category) {
    Item i = new Item(category);
    i.type = Item.TYPE_SEARCH_FOOTER;

    return i;
  }

  private Item createHeaderItem(String category) {
    Item i = new Item(category);
    i.type = Item.TYPE_HEADER;

    return i;
  }

  /**
   * Orders by rating code, then by title. Example: a caution item (1) comes after every safe item
   * (0) whatever its title, two safe items sort alphabetically, and an unrecognised rating (-1)
   * sorts first.
   */
  private static int compareItems(Item l, Item r) {
    if (l.rating == r.rating) {
      return l.title.compareTo(r.title);
    }
    else {
      return l.rating < r.rating ? -1 : 1;
    }
  }

  private void sortItems(List<Item> items) {
    Collections.sort(items, (left, right) -> compareItems(left, right));
  }

  public void addItem(Cursor c) {
    Item i = new Item(c);
    i.type = "item";
    items.add(i);
  }

  public List<Item> getItems() {
    ArrayList<Item> unique = new ArrayList<>();
    for (Item i : items) {
      unique.add(i);
    }
    sortItems(unique);

    return unique;
  }

  public List<Item> getSearchItems(String searchText) {
      List<Item> items = getItems();
      items.add(createFooterItem(searchText));

      return items;
  }

  /**
   * The three removals assume the layout built by getItems(category): ad, header, rows, ad. They
   * change the passed list in place, and that list then becomes this object's list.
   */
  public void setItems(List<Item> items) {
    if (!items.isEmpty() && Item.TYPE_AD.equals(items.get(0).type)) {
      // remove leading ad and header
      items.remove(0);
      items.remove(0);

      // remove trailing ad
      items.remove(items.size() - 1);
    }
    this.items = items;
  }

  /**
   * header.total counts the stored rows before any extra rows are added. The ad is inserted at
   * index 0 after the header, so it ends up above the header.
   */
  public List<Item> getItems(String category) {
    List<Item> items = getItems();
    if (!TextUtils.isEmpty(category)) {
      Item header = createHeaderItem(category);
      header.total = this.items.size();
      items.add(0, header);
      items.add(0, createAdItem());

      // trailing ad after the last item
      items.add(createAdItem());
    }
    return items;
  }

  public static class Item {
    public static final String TYPE_AD = "ad";
    public static final String TYPE_HEADER = "header";
    public static final String TYPE_SEARCH_FOOTER = "footer";

    public String type;
    public String title;
    public String id;
    public String category;
    public int rating;
    public int total;

    Item() {
    }

    Item(String category) {
      this.category = category;
    }

    Item(Cursor c) {
      this();
      this.total = 0;
      this.title = c.getString(c.getColumnIndex("title"));
      this.id = c.getString(c.getColumnIndex("isItSafeId"));
      String rating = c.getString(c.getColumnIndex("rating"));
      this.category = c.getString(c.getColumnIndex("category"));
      switch (rating) {
        case "safe":
          this.rating = 0;
          break;
        case "caution":
          this.rating = 1;
          break;
        case "unsafe":
          this.rating = 2;
          break;
        default:
          this.rating = -1;
      }
    }
  }
}
