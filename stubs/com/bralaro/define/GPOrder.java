// Stand-in for the publisher SDK's paid order; billing here never succeeds, so none is made.
package com.bralaro.define;

public class GPOrder {
}
