/*
 * Request and response shapes for device monitoring and pump control. Nearly every response wraps
 * a DeviceData list under data, so these types differ only in name and in the call that returns
 * them. Parameter lists use NamedItem, while the log and RMU relation answers are maps.
 * DeviceLogRequestDTO sends its date bounds as strings, and PumpStatusChangeDTO is the reply to a
 * switch.
 */
package com.example.habib.metermarkcustomer.repo.network.dto

data class OHTData(val data: List<DeviceData>)

data class OHTRTUData(val data: List<DeviceData>)

// For pumps, value is 1.0 when on and 0.0 when off.
data class PumpDTO(val data: List<DeviceData>)

data class FlowMeterData(val data: List<DeviceData>)

data class WaterQualityDataDTO(val data: List<DeviceData>)

data class BorewellData(val data: List<DeviceData>)

data class RMUDataDTO(val data: List<DeviceData>)

data class DeviceListDTO(val data: List<DeviceData>)

data class PumpStatusRecordDTO(val data: List<DeviceData>)

data class PumpDTORTU(val data: List<DeviceData>)

data class DeviceLogRequestDTO(val deviceCode: String, val fromDate: String, val toDate: String)

// Time to value.
data class DeviceLogDTO(val data: Map<String, Double>)

data class IOTParamSelection(val data: List<NamedItem>)

data class IOTParamsDTO(val data: List<NamedItem>)

data class RMUParamDetails(val data: List<NamedItem>)

// RMU to device code.
data class RMURelation(val data: Map<String, String>)

data class PumpStatusChangeDTO(val status: Boolean, val message: String)
