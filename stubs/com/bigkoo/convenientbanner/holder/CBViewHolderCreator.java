package com.bigkoo.convenientbanner.holder;

/** Stand-in for ConvenientBanner's holder factory: one holder per page. */
public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
