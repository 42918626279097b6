/*
 * Customer profile and tap-type list response shapes.
 */
package com.example.habib.metermarkcustomer.repo.network.dto

data class CustomerProfileDTO(val customerNumber: String, val name: String, val address: String)

data class CustomerTapTypeDTO(val data: List<NamedItem>)
