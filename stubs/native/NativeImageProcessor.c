/*
 * Stand-in for the native filter library that applicationamendactivity loads with
 * System.loadLibrary("NativeImageProcessor"). The filters in stubs/com/zomato/photofilters are
 * plain Java, so this library is empty: the build compiles it with gcc only so that the load
 * succeeds.
 */
