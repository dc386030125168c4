/*
 * Acts as a factory keyed by an integer code. Each call to get returns a fresh buffer, collection,
 * builder or random source chosen by kind. The random-source kinds return whatever the library
 * call yields, so those results may be shared. Callers must already know which type a code yields
 * and cast the result themselves, because the supplier is raw and every branch returns a plain
 * Object.
 */
package unnamed;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.LinkedHashMultiset;

import java.lang.ref.SoftReference;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import org.apache.commons.lang3.RandomUtils;

// Creates a new object whose type is selected by kind.
public final class ObjectSupplier implements Supplier {

   /**
    * The code chosen at construction; every later call to get uses it.
    */
   public final int kind;

   public ObjectSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object get() {
      // Kind 0 is tested first and yields a String array of length 512. Every other kind is
      // matched in the chain below.
      if (kind != 0) {
         if (kind == 1) {
            return new char[2048];
         } else if (kind == 2) {
            return ImmutableList.builder();
         } else if (kind == 3) {
            return ImmutableRangeMap.builder();
         } else if (kind == 4) {
            return ImmutableSet.builder();
         } else if (kind == 5) {
            return ImmutableRangeSet.builder();
         } else if (kind == 6) {
            return LinkedHashMultiset.create();
         } else if (kind == 7) {
            return new ImmutableMap.Builder<>();
         } else if (kind == 8) {
            return ImmutableListMultimap.builder();
         } else if (kind == 9) {
            return ImmutableSetMultimap.builder();
         } else if (kind == 10) {
            return new LinkedHashMap<>();
         } else if (kind == 11) {
            return new ImmutableBiMap.Builder<>();
         } else if (kind == 12) {
            return new SpareHolder();
         } else if (kind == 13) {
            return new char[2];
         } else if (kind == 14) {
            return new HashSet<>();
         } else if (kind == 15) {
            return new byte[8192];
         } else if (kind == 16) {
            return new char[8192];
         } else if (kind == 17) {
            return new StringBuilder();
         } else if (kind == 18) {
            return RandomUtils.secure();
         } else if (kind == 19) {
            return RandomUtils.insecure();
         } else if (kind == 20) {
            return RandomUtils.secureStrong();
         } else if (kind == 21) {
            // This is the calling thread's own generator rather than a new object, so it should be
            // used only on the thread that called get.
            return ThreadLocalRandom.current();
         } else if (kind == 22) {
            return new SecureRandom();
         } else if (kind == 23) {
            return RandomUtils.b();
         } else if (kind == 24) {
            return RandomUtils.a();
         } else if (kind == 25) {
            // This kind gives the same result as kind 15, a fresh 8192-byte array.
            return new byte[8192];
         } else if (kind == 26) {
            // The deque is held softly, so the collector may clear it under memory pressure.
            // Callers must handle get() on the reference returning null.
            return new SoftReference<>(new ArrayDeque<>());
         } else if (kind == 27) {
            return new ArrayList<>();
         } else if (kind == 28) {
            return new StringBuilder(1024);
         } else {
            // Any kind not matched above, including negative numbers and anything above 28, falls
            // through to this holder. The holder wraps an empty text node typed as the base node
            // class.
            return new TypedNodeHolder(new HtmlTextNode(""), HtmlNode.class);
         }
      } else {
         return new String[512];
      }
   }
}
