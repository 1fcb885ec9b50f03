/* Stand-in for the ads library, which no registry here serves: it shows no ads. */
package com.google.android.gms.ads;

public class AdRequest {
}
