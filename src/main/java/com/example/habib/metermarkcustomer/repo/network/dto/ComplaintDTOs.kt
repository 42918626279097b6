/*
 * Response shapes for complaints: type lists, dashboard counts, complaint lists, one complaint's
 * status history, and a plain status-and-message reply.
 */
package com.example.habib.metermarkcustomer.repo.network.dto

data class ComplainTypeResDTO(val data: List<NamedItem>)

data class ComplainCountResDTO(val total: Int, val pending: Int, val resolved: Int)

data class NewComplainResDTO(val data: List<Complain>)

data class ComplaintResDTO(val data: List<Complain>)

// title: status, description: remark.
data class ComplainBreakdownResDTO(val data: List<InfoItem>)

data class GenericResponse(val status: Boolean, val message: String)
