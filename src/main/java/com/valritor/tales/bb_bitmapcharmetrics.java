package com.valritor.tales;

/**
 * Empty; metrics are in bb_bitmapcharmetrics_BitMapCharMetrics.
 */
class bb_bitmapcharmetrics
{
}
