// Stand-in for the host runtime's error type (io.dcloud.uniapp), which no registry serves.
package io.dcloud.uniapp

interface IUniError {
    val errCode: Number
}
