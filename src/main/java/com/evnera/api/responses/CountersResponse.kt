/*
 * Two optional counts, one of unread views and one of photo requests.
 */
package com.evnera.api.responses

class CountersResponse(val unreadViews: Int?, val photoRequests: Int?)
