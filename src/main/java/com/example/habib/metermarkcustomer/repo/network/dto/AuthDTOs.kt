/*
 * Request and reply bodies for two sign-ins: customers by customer number, admins by username.
 * Gson maps each JSON field to the property of the same name.
 */
package com.example.habib.metermarkcustomer.repo.network.dto

data class CustomerLoginReq(val customerNumber: String, val password: String)

data class CustomerLoginDTO(val status: Boolean, val message: String, val customerId: String)

data class LoginRequest(val username: String, val password: String)

data class AdminLoginDTO(val status: Boolean, val message: String, val userId: Int, val orgId: String)
