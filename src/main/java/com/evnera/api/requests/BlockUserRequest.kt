/*
 * Request body holding the integer id of the user to block.
 */
package com.evnera.api.requests

class BlockUserRequest(val blockUser: Int)
