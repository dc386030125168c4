/*
 * Abstract holder for a style's position, length, tag and attribute map. Subclasses supply key
 * collection, parsing, XML reading and duplication, and copyFrom copies the four shared fields
 * from another instance.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class StyleAttributes
{
  public HashMap attributes = null;
  /**
   * Both start at -1 until copyFrom or direct assignment sets them.
   */
  public int length = -1;
  public int position = -1;
  public String tag = null;

  public void applyAttributes(HashMap paramHashMap)
  {
  }

  public abstract void collectKeys(HashSet paramHashSet);

  /**
   * Shallow copy: the attributes map is shared by reference, so later edits to it show in both
   * objects; returns this so calls can chain.
   */
  public StyleAttributes copyFrom(StyleAttributes paramStyleAttributes)
  {
    this.position = paramStyleAttributes.position;
    this.length = paramStyleAttributes.length;
    this.tag = paramStyleAttributes.tag;
    this.attributes = paramStyleAttributes.attributes;
    return this;
  }

  public abstract StyleAttributes duplicate();

  public abstract void parseAttributes(HashMap paramHashMap);

  public abstract void readXmlAttributes(Context paramContext, AttributeSet paramAttributeSet);
}
