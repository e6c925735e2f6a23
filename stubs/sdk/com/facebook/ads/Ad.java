// Stand-in for Meta Audience Network (no registry here serves it): only the members this project calls.
package com.facebook.ads;

public interface Ad {
}
