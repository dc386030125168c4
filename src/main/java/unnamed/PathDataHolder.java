/*
 * Holds a named path as a PathSegment array, with flags starting at 0. The copy constructor copies
 * the name and builds a new PathSegment from each segment of the other holder, so the two holders
 * share no segment objects; it throws if the other holder's path data is null.
 */
package unnamed;

public abstract class PathDataHolder extends PathNode {
   public PathSegment[] pathData;
   public int flags;
   public String pathName;

   public PathDataHolder() {
      this.pathData = null;
      this.flags = 0;
   }

   public PathDataHolder(PathDataHolder other) {
      this.pathData = null;
      this.flags = 0;
      this.pathName = other.pathName;
      PathSegment[] source = other.pathData;
      PathSegment[] copy = new PathSegment[source.length];

      for(int i = 0; i < source.length; ++i) {
         copy[i] = new PathSegment(source[i]);
      }

      this.pathData = copy;
   }

   public PathSegment[] getPathData() {
      return this.pathData;
   }

   // Copies values in place when both paths have the same shape, otherwise replaces them with a deep copy.
   public void setPathData(PathSegment[] nodes) {
      boolean sameShape = false;
      PathSegment[] current = this.pathData;
      // The shape check needs an existing array of the same length; a type mismatch, or different
      // parameter counts at the same index such as 2 against 6, ends it.
      if(current != null && nodes != null && current.length == nodes.length) {
         sameShape = true;
         for(int i = 0; i < current.length; ++i) {
            PathSegment segment = current[i];
            char type = segment.type;
            PathSegment other = nodes[i];
            if(type != other.type || segment.params.length != other.params.length) {
               sameShape = false;
               break;
            }
         }
      }

      if(sameShape) {
         PathSegment[] target = this.pathData;

         int i;
         for(i = 0; i < nodes.length; ++i) {
            target[i].type = nodes[i].type;

            for(int j = 0; j < nodes[i].params.length; ++j) {
               target[i].params[j] = nodes[i].params[j];
            }
         }

      } else {
         // Also reached when the current array is null; a null nodes argument throws here.
         PathSegment[] copy = new PathSegment[nodes.length];

         for(int i = 0; i < nodes.length; ++i) {
            copy[i] = new PathSegment(nodes[i]);
         }

         this.pathData = copy;
      }
   }

   public String getPathName() {
      return this.pathName;
   }
}
