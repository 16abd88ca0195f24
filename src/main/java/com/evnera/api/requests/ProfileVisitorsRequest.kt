package com.evnera.api.requests

/**
 * Taken only by the profileVisitors overload that sends fixed paging values; it carries nothing.
 */
class ProfileVisitorsRequest
