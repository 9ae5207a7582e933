package sdkcore

import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Keeps serializable objects as files in one directory, a file per key. */
class ACacheManager(private val dir: File) {

    init {
        dir.mkdirs()
    }

    fun put(key: String, value: Serializable) {
        ObjectOutputStream(File(dir, key.hashCode().toString()).outputStream()).use { it.writeObject(value) }
    }

    /** Null when nothing is stored under the key or it can't be read back. */
    fun getAsObject(key: String): Any? {
        val file = File(dir, key.hashCode().toString())
        if (!file.exists()) return null
        return try {
            ObjectInputStream(file.inputStream()).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        @JvmField
        val instanceMap = HashMap<String, ACacheManager>()
    }
}
