/*
 * Declares no fields, so nothing of the answer's body is kept.
 */
package com.evnera.api.responses

class TokenResponse
