/*
 * Walks a graph of anchor nodes and returns the smallest or largest offset reachable from a
 * starting offset. The walk follows dependents owned by another dimension, adding each one's
 * margin. At a dimension's end node (minimum) or start node (maximum) it also crosses the
 * dimension by its resolved offset and continues from the opposite anchor. A node owned by a
 * HelperDimension returns its offset unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class NodeSlackCalculator {
   public ConstraintDimension rootNode;
   public ArrayList nodes;

   public static long computeMinSlack(AnchorNode node, long offset) {
      ConstraintDimension owner = node.owner;
      ArrayList dependents = node.dependents;
      long slack;
      if(owner instanceof HelperDimension) {
         slack = offset;
      } else {
         int count = dependents.size();
         slack = offset;

         for(int i = 0; i < count; ++i) {
            Attachable dependent = (Attachable)dependents.get(i);
            if(dependent instanceof AnchorNode) {
               AnchorNode target = (AnchorNode)dependent;
               // Dependents in the node's own dimension are skipped, so the walk only moves into
               // other dimensions here.
               if(target.owner != owner) {
                  slack = Math.min(slack, computeMinSlack(target, offset + target.margin));
               }
            }
         }

         AnchorNode end = owner.endTarget;
         AnchorNode start = owner.startTarget;
         if(node == end) {
            // Crossing from end to start, e.g. offset 100, resolved offset 30 and start margin 5
            // give startOffset 70 and a candidate of 65.
            long startOffset = offset - owner.getResolvedOffset();
            return Math.min(Math.min(slack, computeMinSlack(start, startOffset)), startOffset - start.margin);
         }
      }

      return slack;
   }

   public static long computeMaxSlack(AnchorNode node, long offset) {
      ConstraintDimension owner = node.owner;
      ArrayList dependents = node.dependents;
      long slack;
      if(owner instanceof HelperDimension) {
         slack = offset;
      } else {
         int count = dependents.size();
         slack = offset;

         for(int i = 0; i < count; ++i) {
            Attachable dependent = (Attachable)dependents.get(i);
            if(dependent instanceof AnchorNode) {
               AnchorNode target = (AnchorNode)dependent;
               if(target.owner != owner) {
                  slack = Math.max(slack, computeMaxSlack(target, offset + target.margin));
               }
            }
         }

         AnchorNode start = owner.startTarget;
         AnchorNode end = owner.endTarget;
         if(node == start) {
            // Mirror of the minimum case, e.g. offset 10, resolved offset 30 and end margin 5 give
            // endOffset 40 and a candidate of 35.
            long endOffset = offset + owner.getResolvedOffset();
            return Math.max(Math.max(slack, computeMaxSlack(end, endOffset)), endOffset - end.margin);
         }
      }

      return slack;
   }
}
