/*
 * Gson TypeToken subclass that captures List<Photo>, so the generic type survives erasure when
 * deserializing.
 */
package com.norrolor.personal;

import com.norrolor.melritix.basemodule.model.Photo;

import java.util.List;

class PhotoListTypeToken extends com.google.gson.reflect.TypeToken<List<Photo>> {
   final ViewPagerActivity activity;

   PhotoListTypeToken(ViewPagerActivity activity) {
      this.activity = activity;
   }
}
