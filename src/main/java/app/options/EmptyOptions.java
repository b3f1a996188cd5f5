/*
 * A shared options value with no fields, exposed as DEFAULT. hashCode hashes a fixed nine-entry
 * array, so every instance returns the same hash. equals is true for the same object, false for
 * anything that is not an EmptyOptions, and otherwise the result of the l_2.a checks.
 */
package app.options;

import androidx.annotation.RecentlyNonNull;

import java.util.Arrays;

import x5.l_2;

public final class EmptyOptions implements v5.a_2.d_2 {

  @RecentlyNonNull
  public static final EmptyOptions DEFAULT = new EmptyOptions();

  @Override
  public final int hashCode() {
    Object[] values = new Object[9];
    Boolean no = Boolean.FALSE;
    values[0] = no;
    values[1] = no;
    values[2] = null;
    values[3] = no;
    values[4] = no;
    values[5] = null;
    values[6] = null;
    values[7] = null;
    values[8] = null;
    return Arrays.hashCode(values);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof EmptyOptions)) {
      return false;
    }

    return l_2.a(null, null)
            && l_2.a(null, null)
            && l_2.a(null, null)
            && l_2.a(null, null)
            && l_2.a(null, null);
  }
}
