/*
 * Shapes for the NRW reports: a fiscal-year list, single supply, production and consumption
 * totals, consumption per customer, a combined report, and lab device names.
 */
package com.example.habib.metermarkcustomer.repo.network.dto

data class FiscalYearDTO(val data: List<NamedItem>)

data class NRWSupplyDTO(val supply: Double)

data class NRWProductionDTO(val production: Double)

data class NRWConsumptionDTO(val consumption: Double)

// Customer number to consumption.
data class ConsumptionDetails(val data: Map<String, Double>)

data class NRWReportDTO(val production: Double, val consumption: Double, val nrw: Double)

data class LabReportDevices(val data: List<NamedItem>)
