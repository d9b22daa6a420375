// Stand-in for the outside service-loader library's annotation, which no registry serves.
package com.didichuxing.foundation.service.annotation;

public @interface Privatization {
}
