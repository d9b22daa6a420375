// Stand-in for the outside networking library's response base class, which no registry serves.
package com.didi.sdk.foundation.net;

public class BaseNetResponse {
}
