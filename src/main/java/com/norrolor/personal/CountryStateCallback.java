/*
 * Fills UserSignUpFragment's state spinner with the names from a CountryState list and attaches a
 * listener that stores the chosen state's id. The list is displayed only when it arrives through
 * onFailure with a null error; onSuccess forwards to an empty method.
 */
package com.norrolor.personal;

import android.widget.ArrayAdapter;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.CountryState;

import java.util.ArrayList;
import java.util.List;

class CountryStateCallback implements ResponseListener {
   final UserSignUpFragment fragment;

   CountryStateCallback(UserSignUpFragment fragment) {
      this.fragment = fragment;
   }

   public void discardCountries(Exception error, List<CountryState> states) {
   }

   @Override
   public void onFailure(Exception error, Object result) {
      this.showCountries(error, (List)result);
   }

   @Override
   public void onSuccess(Exception error, Object result) {
      this.discardCountries(error, (List)result);
   }

   /**
    * Names are copied in list order, so spinner position i matches states.get(i), which
    * CountryStateSelectListener relies on. A non-null error leaves the spinner untouched.
    */
   public void showCountries(Exception error, List<CountryState> states) {
      if(error == null) {
         ArrayList names = new ArrayList();

         for(int index = 0; index < states.size(); index++) {
            names.add((states.get(index)).Name);
         }

         // android.R.layout.simple_spinner_item
         ArrayAdapter adapter = new ArrayAdapter(this.fragment.getActivity(), 17367048, names);
         // android.R.layout.simple_spinner_dropdown_item
         adapter.setDropDownViewResource(17367049);
         this.fragment.stateSpinner.setAdapter(adapter);
         this.fragment.stateSpinner.setOnItemSelectedListener(new CountryStateSelectListener(this, states));
      }

   }
}
