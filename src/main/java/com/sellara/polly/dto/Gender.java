/*
 * Runtime-retained annotation whose int constants 0, 1 and 2 are named UNKNOWN, MALE and FEMALE. A
 * nested Companion repeats the constants and exposes one shared instance.
 */
package com.sellara.polly.dto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Gender {

  Companion instance = Companion.instance;
  int UNKNOWN = 0;
  int MALE = 1;
  int FEMALE = 2;

  final class Companion {
      public static final int UNKNOWN = 0;
      public  static final int MALE = 1;
      public  static final int FEMALE = 2;
      static final Companion instance = new Companion();

      private Companion() {
      }
  }
}
