/*
 * Sorts an array of app entries in place by label, ignoring case, with a plain exchange sort.
 */
package com.telretro.yotam.mylauncher;

public class SortApps {
    public void exchangeSort(AppsView.Package[] Applications)  // sort arrays by alphabetic order
    {  AppsView.Package n;

        for (int c = 0; c < (Applications.length - 1); c++)
        {
            for (int d = c + 1; d < Applications.length; d++) {
                // Any later entry that sorts before slot c is swapped in, so after pass c that
                // slot holds the smallest remaining label; e.g. b, A, c becomes A, b, c on the
                // first pass.
                if(Applications[c].Label.compareToIgnoreCase(Applications[d].Label)>0){
                    n=Applications[c];
                    Applications[c]=Applications[d];
                    Applications[d]=n;

                }
            }
        }

    }
}
