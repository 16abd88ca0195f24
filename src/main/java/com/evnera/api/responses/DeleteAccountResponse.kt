/*
 * Declares no fields, so the answer carries nothing the app reads.
 */
package com.evnera.api.responses

class DeleteAccountResponse
