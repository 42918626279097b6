/*
 * Holds a customer's statement entries, each with a date, the billed amount and the paid amount.
 */
package com.example.habib.metermarkcustomer.activities.customer.modelclass

data class StatementDTO(val data: List<Statement>)

data class Statement(val date: String, val billAmount: Double, val paidAmount: Double)
