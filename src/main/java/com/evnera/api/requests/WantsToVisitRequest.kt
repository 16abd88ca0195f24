/*
 * Request body with one place id, which may be null.
 */
package com.evnera.api.requests

class WantsToVisitRequest(val locationId: String?)
