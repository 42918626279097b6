/*
 * Fetches one meter reading's breakdown from the network API by wrapping the reading id in a
 * request object.
 */
package com.example.habib.metermarkcustomer.repo

import com.example.habib.metermarkcustomer.repo.network.ApiService
import com.example.habib.metermarkcustomer.repo.network.dto.BreakDownReqDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ReadingBreakDownDTO

class MeterReadingBreakDownRepo(
    val apiService: ApiService
) {

    suspend fun getReadingBreakDown(readingId: Int): ReadingBreakDownDTO {
        // Company id is always sent as 155; only the reading id varies, and any API failure
        // propagates to the caller.
        return apiService.getReadingDetails(BreakDownReqDTO(companyId = 155, meterReading = readingId))
    }
}
